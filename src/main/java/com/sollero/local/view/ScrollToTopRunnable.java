/*
 * Runnable that scrolls the user home activity's scroll view back to its top-left origin each time
 * it runs.
 */
package com.sollero.local.view;

 class ScrollToTopRunnable  implements Runnable{

    final UserhomeActivity activity;

    ScrollToTopRunnable(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void run()
    {
        activity.scrollView.scrollTo(0, 0);
    }
}
