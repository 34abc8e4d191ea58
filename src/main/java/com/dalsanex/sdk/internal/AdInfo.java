/*
 * The fields hold the server answer's id, title, image and url values.
 */
package com.dalsanex.sdk.internal;

import java.io.Serializable;

/**
 * One ad as the ad server describes it; it travels to AdActivity in the Intent.
 */
public class AdInfo implements Serializable {
	public String id;
	public String title;
	public String imageUrl;
	public String clickUrl;
}
