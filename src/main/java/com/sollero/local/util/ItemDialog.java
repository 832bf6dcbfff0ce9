/*
 * Shows a list dialog in one of two modes. Given a FeedItem, it lists four report reasons and
 * sends the tapped one as a complaint. Without a FeedItem, it lists two pinning options. The
 * listener classes hold the dialog and read its context, dbHelper and feedItem fields directly, so
 * those fields stay package-visible.
 */
package com.sollero.local.util;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.adapter.JubaoAdapter;

public class ItemDialog extends AlertDialog {
	
	Context context;
	DatabaseHelper dbHelper;
	
	ListView reportList;
	TextView cancelView;
	
	String[] reasons  = {"广告或垃圾信息",
			"骚扰或人身攻击", "色情、淫秽内容","激进时政、敏感内容"};
	
	String[] topOptions = {"地区置顶", "秀方言置顶"};
	
	//置顶数组
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaint_dialog);
		cancelView = (TextView)findViewById(R.id.complaint_dialog_cancel);
		cancelView.setOnClickListener(new ReportDialogDismissListener(this));
		
		reportList = (ListView)findViewById(R.id.complaint_dialog_list);
		// The constructor that ran fixes the mode. The tapped position goes to the click listener,
		// which uses it as the reason or option index.
		if(feedItem != null){
			JubaoAdapter adapter  = new JubaoAdapter(context, reasons);
			reportList.setAdapter(adapter);
			reportList.setOnItemClickListener(new ReportItemClickListener(this));
		}else{
			
			JubaoAdapter adapter  = new JubaoAdapter(context, topOptions);
			reportList.setAdapter(adapter);
			reportList.setOnItemClickListener(new TopOptionClickListener(this));
		}
	}
	FeedItem feedItem;
	public ItemDialog(Context context){
		super(context);
		this.context = context;
		dbHelper = new DatabaseHelper(context, "SOLLERO01", null, DatabaseHelper.VERSION);
	}
	public ItemDialog(Context context, FeedItem feedItem){
		super(context);
		this.feedItem = feedItem;
		this.context = context;
		dbHelper = new DatabaseHelper(context, "SOLLERO01", null, DatabaseHelper.VERSION);
	}
	
	/**
	 * Returns true when the "jibao" table has no row for the item's id. The report response
	 * handler inserts that row on success, so a later tap on the same item is refused.
	 */
	boolean isNotReportedToday(){
		Cursor cursor =  dbHelper.queryById("jibao", feedItem.getId());
		boolean result = (cursor.getCount() == 0);
		if(cursor != null)
			cursor.close() ;
		
		return result;
	}
}
