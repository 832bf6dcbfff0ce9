package cn.domob.download;

/**
 * 显示下载对话框的界面
 */
interface DialogHost {
}
