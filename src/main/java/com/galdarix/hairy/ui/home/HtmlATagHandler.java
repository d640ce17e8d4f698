package com.galdarix.hairy.ui.home;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galdarix.hairy.util.BridgePage;

import org.xml.sax.XMLReader;

/**
 * Turns the text of the tip's link tag into a link to turnTo (followed through BridgePage).
 * Html.fromHtml makes &lt;a href&gt; a web link by itself and hands only the tags it does not
 * know to a tag handler, so the tip marks its in-app link with such a tag, e.g.
 * "新手福利 &lt;link&gt;查看详情&lt;/link&gt;".
 */
public class HtmlATagHandler implements Html.TagHandler {

	private final Context context;
	private final String turnTo;
	private int start = -1;

	public HtmlATagHandler(Context context, String turnTo) {
		this.context = context;
		this.turnTo = turnTo;
	}

	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		// The parser also hands over the html and body wrappers it adds around the text.
		if ("html".equalsIgnoreCase(tag) || "body".equalsIgnoreCase(tag)) {
			return;
		}
		if (opening) {
			start = output.length();
		} else if (start >= 0 && output.length() > start) {
			output.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					BridgePage bridgePage = context instanceof FragmentActivity
							? new BridgePage((FragmentActivity) context) : new BridgePage(context);
					bridgePage.handleUrl(turnTo);
				}
			}, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			start = -1;
		}
	}
}
