/*
 * Runs a background loop that, every 10 seconds, picks which pages of the manager are current and
 * posts a RotateTickTask to the manager's handler to signal the change. It shares pages,
 * currentPage, currentIndex and running with the manager and stops once running is false.
 */
package com.dranero.escore.scorewall;

class PageRotateTask implements Runnable {
    final ScoreWallManager owner;

    PageRotateTask(ScoreWallManager manager) {
        owner = manager;
    }


    @Override
    public void run() {
        try {
            while (owner.running) {
                // With four pages, starting from (0,1), the (page, index) pairs go (1,2), (2,3),
                // (3,0), then back to (0,1). One page always gives (0,0) and two pages always give
                // (0,1).
                if (owner.pages.size() == 1) {
                    owner.currentPage = 0;
                    owner.currentIndex = 0;
                } else if (owner.pages.size() == 2) {
                    owner.currentPage = 0;
                    owner.currentIndex = 1;
                } else {
                    if (owner.currentPage == owner.pages.size() - 2) {
                        owner.currentPage++;
                        owner.currentIndex = 0;
                    } else {
                        if (owner.currentIndex == 0 && owner.currentPage == (owner.pages.size() - 1)) {
                            owner.currentPage = 0;
                            owner.currentIndex = 1;
                        } else {
                            owner.currentPage++;
                            owner.currentIndex = owner.currentPage + 1;
                        }
                    }
                }
                owner.handler.post(new RotateTickTask(this));
                // An interrupt during the sleep is caught below and ends the loop.
                Thread.sleep(10000L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
