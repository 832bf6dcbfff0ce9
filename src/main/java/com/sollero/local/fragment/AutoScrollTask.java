package com.sollero.local.fragment;

class AutoScrollTask
  implements Runnable
{

  AutoScrollTask(Fragment2 fragment2)
  {
    owner = fragment2;
  }

  public void run()
  {
    synchronized (owner.viewPager)
    {
      // advance to the next banner page, wrapping around after the last one
      owner.previousPage = owner.currentPage;
      owner.handler.sendEmptyMessage(2);
      // The page count is the ceiling of icons divided by pageSize. For example, 10 icons with
      // pageSize 4 gives 3 pages, cycling 0, 1, 2, 0.
      owner.currentPage = (1 + owner.currentPage) % (1 + (-1 + owner.bannerIconIds.length) / owner.pageSize);
      owner.handler.sendEmptyMessage(1);
    }
  }

  final Fragment2 owner;
}
