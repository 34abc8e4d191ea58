package com.elvario.service;

/**
 * Posted Runnable that reports a successful payment to the game.
 */
class ChannelService$1$1 implements Runnable {
	final ChannelService$1 callback;
	
	ChannelService$1$1(ChannelService$1 callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		JniService.paySuccess();
	}
}
