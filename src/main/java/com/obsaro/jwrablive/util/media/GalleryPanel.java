/*
 * Turns a view into the gallery's folder picker. The constructor shows the current folder's name,
 * and a tap makes showFolders pop up a menu of MediaManager2's folders with their item counts.
 * Picking one shows its name and makes it the manager's current folder, which notifies the
 * manager's folder listener.
 */
package com.obsaro.jwrablive.util.media;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.List;

/**
 * The gallery's top panel: tapping it lists the folders with their counts; the chosen folder
 * becomes the manager's current one (its name shown on the panel).
 */
public class GalleryPanel {
    private final Activity activity;
    private final View panel;
    private final MediaManager2 mediaManager;

    public GalleryPanel(Activity activity, View panel, MediaResourceManager resourceManager, MediaManager2 mediaManager) {
        this.activity = activity;
        this.panel = panel;
        this.mediaManager = mediaManager;
        showName(mediaManager.getCurrentFolder());
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolders();
            }
        });
    }

    private void showFolders() {
        final List<MediaFolder> folders = mediaManager.getFolders();
        // No menu appears before a load has filled the folder list, or while the activity is
        // finishing.
        if (folders.isEmpty() || activity.isFinishing()) {
            return;
        }
        PopupMenu menu = new PopupMenu(activity, panel);
        for (int i = 0; i < folders.size(); i++) {
            MediaFolder folder = folders.get(i);
            // Each item's id is its index in the folder list, which the click handler uses to find
            // the folder again.
            menu.getMenu().add(Menu.NONE, i, i, folder.name + " (" + folder.medias.size() + ")");
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                MediaFolder folder = folders.get(item.getItemId());
                showName(folder);
                mediaManager.setCurrentFolder(folder);
                return true;
            }
        });
        menu.show();
    }

    private void showName(MediaFolder folder) {
        // Only a TextView panel shows the name; other views and a null folder leave it unchanged.
        if (panel instanceof TextView && folder != null) {
            ((TextView) panel).setText(folder.name);
        }
    }
}
