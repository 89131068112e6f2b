/*
 * Shows text that collapses to a set number of lines and expands on tap, with an arrow icon
 * showing which way the next tap will go. The line limit comes from the expandShowLines attribute,
 * and setText decides after layout whether the text is long enough to need the toggle. The click
 * listener flips mIsShowMore, swaps the icon and notifies the SignatureExpandListener. With type
 * 1, setText shows long text fully expanded and hides the arrow.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.spannable.CircleMovementMethod;

public class SignatureExpandTextView extends LinearLayout{

	public static final int DEFAULT_MAX_LINES = 1;
	private TextView textPlus;
	private ImageView mImgPushView;
	private TextView contentText;

	private int showLines = DEFAULT_MAX_LINES;

	/**
	 * True while collapsed, meaning the next tap expands.
	 */
	private boolean mIsShowMore = true;
	private SignatureExpandListener signatureExpandListener;
	private int type = 0;

	/**
	 * Reads no attributes, so showLines keeps DEFAULT_MAX_LINES.
	 */
	public SignatureExpandTextView(Context context) {
		super(context);
		initView();
	}

	public SignatureExpandTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs(attrs);
		initView();
	}

	public SignatureExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(attrs);
		initView();
	}
	
	public void setType(int type){
		this.type = type;
	}

	private void initView(){
		setOrientation(LinearLayout.VERTICAL);
		// Inflating with this as root attaches the layout and returns this view, so the click
		// listener below covers the whole widget.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_signature_text,this);
		contentText =  (TextView) findViewById(R.id.contentText);
		// A limit of zero or less leaves the layout's own line limit in place.
		if(showLines > 0){
			contentText.setMaxLines(showLines);
		}

		textPlus = (TextView) findViewById(R.id.textPlus);
		mImgPushView = (ImageView) findViewById(R.id.img_txt_push);
		if(type == 1){
			mImgPushView.setVisibility(View.GONE);
		}


		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mIsShowMore){
					contentText.setMaxLines(Integer.MAX_VALUE);
					mImgPushView.setImageResource(R.drawable.ic_push_up);
					mIsShowMore = false;
					if(signatureExpandListener != null){
						signatureExpandListener.openMore();
					}
				}else{
					contentText.setMaxLines(showLines);
					mImgPushView.setImageResource(R.drawable.ic_arrow_down);
					mIsShowMore = true;
					if(signatureExpandListener != null){
						signatureExpandListener.closeMore();
					}
				}
			}
		});

	}

	private void initAttrs(AttributeSet attrs){
		final TypedArray a = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.ExpandTextView, 0, 0);

		try {
			// first attribute of ExpandTextView: number of lines shown when collapsed
			showLines = a.getInt(R.styleable.ExpandTextView_expandShowLines,DEFAULT_MAX_LINES);
		} finally {
			a.recycle();
		}
	}

	public void setText(final CharSequence content){
		// Posted so it runs after the text view is laid out; getLineCount only counts wrapped
		// lines once a layout exists.
		contentText.post(new Runnable() {
			@Override
			public void run() {
				contentText.setText(content);
				if (contentText.getLineCount() > showLines) {
					if(type == 1){
						mIsShowMore = false;
						contentText.setMaxLines(Integer.MAX_VALUE);
						mImgPushView.setVisibility(View.GONE);
					}else{
						mIsShowMore = true;
						contentText.setMaxLines(showLines);
					}
				}else{
					// Text that fits needs no toggle, so the arrow is hidden.
					mIsShowMore = false;
					mImgPushView.setVisibility(View.GONE);
				}
			}
		});

		// The movement method is installed right away, while the text itself is only set when the
		// posted task runs.
		contentText.setMovementMethod(new CircleMovementMethod(getResources().getColor(R.color.name_selector_color)));
	}

	public void setSignatureExpandListener(SignatureExpandListener signatureExpandListener) {
		this.signatureExpandListener = signatureExpandListener;
	}

	public interface SignatureExpandListener{
		void openMore();
		void closeMore();
	}
}
