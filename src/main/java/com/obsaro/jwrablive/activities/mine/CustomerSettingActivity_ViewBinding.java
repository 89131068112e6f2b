/*
 * Looks up the title text, save text and list view of a CustomerSettingActivity inside a root view
 * and stores them in the activity's fields. Clicks on the save text and on the back button both go
 * to the activity's single onClick, which gets the clicked view. The two clicked views are kept so
 * unbind can detach their listeners. unbind may run once: afterwards the activity's fields are
 * null and a second call throws IllegalStateException.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class CustomerSettingActivity_ViewBinding implements Unbinder
{
    /**
     * Null after unbind has run; unbind checks this to reject a second call.
     */
    private CustomerSettingActivity target;
    /**
     * Kept only so unbind can remove the listener set on the save view.
     */
    private View              viewSave;
    private View              viewBack;

    @UiThread
    public CustomerSettingActivity_ViewBinding( CustomerSettingActivity target )
    {
        // Searches the window's decor view, so the activity's content view must already be set, or
        // the required lookups below fail.
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public CustomerSettingActivity_ViewBinding( final CustomerSettingActivity target, View source )
    {
        this.target = target;

        View view;
        target.mTxtTitlebarTitle = Utils.findRequiredViewAsType( source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class );
        // One lookup serves both the mTxtSave field and the click handler, and the description
        // names both uses in the error raised if the id is missing.
        view = Utils.findRequiredView( source, R.id.titlebar_tv_save, "field 'mTxtSave' and method 'onClick'" );
        target.mTxtSave = Utils.castView( view, R.id.titlebar_tv_save, "field 'mTxtSave'", TextView.class );
        viewSave = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not call
        // onClick twice in a row.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View v )
            {
                target.onClick( v );
            }
        });
        target.mListView = Utils.findRequiredViewAsType( source, R.id.customer_lv, "field 'mListView'", ListView.class );
        // The back button is not stored on the activity; viewBack is the only reference kept, for
        // unbind.
        view = Utils.findRequiredView( source, R.id.titlebar_imgBtn_back, "method 'onClick'" );
        viewBack = view;
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View v )
            {
                target.onClick( v );
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CustomerSettingActivity target = this.target;
        if( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        // Cleared before the fields so any later unbind call hits the exception above.
        this.target = null;

        target.mTxtTitlebarTitle = null;
        target.mTxtSave = null;
        target.mListView = null;

        // Listeners are removed before the references are dropped so the views stop holding the
        // anonymous listeners, which capture the activity.
        viewSave.setOnClickListener( null );
        viewSave = null;
        viewBack.setOnClickListener( null );
        viewBack = null;
    }
}
