// Stand-in for the Duoku platform SDK's settings: the SDK modes.
package com.duoku.platform.single;

public class DKPlatformSettings {
	public enum SdkMode { SDK_PAY }
}
