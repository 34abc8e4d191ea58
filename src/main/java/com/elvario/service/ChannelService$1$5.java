package com.elvario.service;

/**
 * Posted Runnable that reports a failed payment to the game.
 */
class ChannelService$1$5 implements Runnable {
	final ChannelService$1 callback;
	
	ChannelService$1$5(ChannelService$1 callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		JniService.payFail();
	}
}
