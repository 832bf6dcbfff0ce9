/*
 * Runs on the handler's thread and sends message 8 to the manager's handler.
 */
package com.dranero.escore.scorewall;

class RotateTickTask implements Runnable {
    final PageRotateTask rotator;

    RotateTickTask(PageRotateTask rotator) {
        this.rotator = rotator;
    }

    public void run() {
    	ScoreWallManager.instance.handler.sendEmptyMessage(8);
    }

}
