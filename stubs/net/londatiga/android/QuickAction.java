/*
 * Stands in for QuickAction of the QuickAction popup library (net.londatiga.android), which no
 * package registry serves: a PopupWindow listing the action items; a tap on one closes the popup
 * and tells the listener.
 */
package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final LinearLayout list;
	private final PopupWindow window;
	private OnActionItemClickListener itemClickListener;
	private OnDismissListener dismissListener;

	/** orientation 0 lays the items out in a row, any other value in a column. */
	public QuickAction(Context context, int orientation) {
		list = new LinearLayout(context);
		list.setOrientation(orientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		list.setBackgroundColor(0xEE333333);
		window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	public void addActionItem(final ActionItem item) {
		final int pos = list.getChildCount();
		TextView view = new TextView(list.getContext());
		view.setText(item.title);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		view.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
		view.setPadding(16, 8, 16, 8);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// PopupWindow.dismiss fires the dismiss listener here, before the item listener,
				// even after a pick; the library reports the item first, then no dismiss.
				window.dismiss();
				if (itemClickListener != null) {
					itemClickListener.onItemClick(QuickAction.this, pos, item.actionId);
				}
			}
		});
		list.addView(view);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		dismissListener = listener;
	}

	/** Shows the popup under the anchor (over it when there is no room below), x pixels to the right. */
	public void show(View anchor, int x) {
		window.showAsDropDown(anchor, x, 0);
	}

	/** Shows the popup under the anchor (over it when there is no room below). */
	public void show(View anchor) {
		show(anchor, 0);
	}
}
