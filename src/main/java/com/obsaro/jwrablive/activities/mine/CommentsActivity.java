/*
 * Hosts a single CommentPreviewFragment in content_container and passes it arguments taken from
 * the intent's "type" and "customerId" extras. The fragment is added only after the container's
 * first layout pass. A fragment already present under its tag is reused instead of being added
 * again.
 */
package com.obsaro.jwrablive.activities.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.fragments.contact.CommentPreviewFragment;

public class CommentsActivity extends BaseActivity {

    /*Comment Fragment*/
    private CommentPreviewFragment previewFragment;

    @Bind(R.id.content_container)
    FrameLayout mContentContainer;

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_contact_presonal);
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener removes itself on its first callback, so showPreviewFragment runs once per
        // initData call rather than on every layout.
        mContentContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mContentContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        showPreviewFragment();
                    }
                }
        );
    }

    private void showPreviewFragment() {
        FragmentManager fmr = getSupportFragmentManager();
        // A fragment restored after recreation is already in the container with its arguments.
        CommentPreviewFragment restored =
                (CommentPreviewFragment) fmr.findFragmentByTag("CommentPreviewFragment");
        if (restored != null) {
            previewFragment = restored;
            return;
        }

        if (previewFragment == null)
            previewFragment = new CommentPreviewFragment();

        // With type 1001 the fragment gets only the "CommentsActivity" marker, and 1002 adds
        // customerId as well. Any other type, including a missing one read as 0, passes customerId
        // alone. Without extras the bundle stays empty.
        Bundle b = new Bundle();
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getInt("type") == 1001) {
                b.putString("CommentsActivity", "CommentsActivity");
            } else if(getIntent().getExtras().getInt("type") == 1002){
                b.putString("CommentsActivity", "CommentsActivity");
                b.putString("customerId", getIntent().getExtras().getString("customerId"));
            }else {
                String customerId = getIntent().getExtras().getString("customerId");
                b.putString("customerId", customerId);
            }
        }
        previewFragment.setArguments(b);
        // The tag must match the one passed to findFragmentByTag above, or a restored fragment
        // would not be found.
        fmr.beginTransaction()
                .add(R.id.content_container, previewFragment,
                        "CommentPreviewFragment").commit();
    }

}
