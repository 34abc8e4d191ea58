/*
 * run reports failure through JniService.payFail on whatever thread executes it; DKPayCallBack
 * posts it to the GL thread.
 */
package com.elvario.service;

/**
 * Posted Runnable that reports a failed payment to the game.
 */
class PayFailTask implements Runnable {
	final DKPayCallBack callback;
	
	PayFailTask(DKPayCallBack callback){
		this.callback = callback;
	}
	@Override
	public void run() {
		JniService.payFail();
	}
}
