package com.elledor.easytour.activitys;

class MyJiFenThread extends Thread {
	final MyJiFenAty activity;

	MyJiFenThread(MyJiFenAty myJiFenAty) {
		activity = myJiFenAty;
	}
	
	/**
	 * Holds MyJiFenAty; run does no work and returns at once.
	 */
	@Override
	public void run() {
		
	}
}
