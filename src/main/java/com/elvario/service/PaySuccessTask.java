/*
 * Counterpart of PayFailTask: run calls JniService.paySuccess, and DKPayCallBack posts it to the
 * GL thread when state_code is 1001.
 */
package com.elvario.service;

/**
 * Posted Runnable that reports a successful payment to the game.
 */
class PaySuccessTask implements Runnable {
	final DKPayCallBack callback;
	
	PaySuccessTask(DKPayCallBack callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		JniService.paySuccess();
	}
}
