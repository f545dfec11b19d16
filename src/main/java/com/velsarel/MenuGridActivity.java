/*
 * Shows the puzzle list in a GridView backed by GridAdapter, with two tabs that switch the
 * adapter's filter and show its not-completed and completed counts, and two buttons that switch
 * its sort mode. Tapping an item starts NativeGameActivity for a result; when that returns, the
 * adapter reloads its results, the tabs are refreshed and a runnable is posted to the grid.
 * runInitAdmobAd builds a banner ad into adContainer, and the activity's lifecycle methods pause,
 * resume and destroy it.
 */
package com.velsarel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * The app's start: a grid of the puzzles, with tabs for not completed and completed ones and two
 * sort buttons.
 */
public class MenuGridActivity extends Activity {

    private static final String BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Request code checked in onActivityResult, so results for other requests don't refresh the
     * grid.
     */
    private static final int REQUEST_GAME = 1;

    private GridAdapter adapter;
    private GridView gridView;
    private TextView tabNotCompleted;
    private TextView tabCompleted;
    private View sortDifficulty;
    private View sortPopularity;
    private RelativeLayout adContainer;
    private AdView admobAdView;
    /**
     * Id of the puzzle opened last; it is null until one is opened, and then
     * scrollToLastPlayedPuzzle matches no item.
     */
    private String lastPlayedGameId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_grid);

        gridView = findViewById(AppResources.id.gridview);
        tabNotCompleted = findViewById(R.id.tabNotCompleted);
        tabCompleted = findViewById(R.id.tabCompleted);
        sortDifficulty = findViewById(AppResources.id.sortDifficulty);
        sortPopularity = findViewById(AppResources.id.sortPopularity);
        adContainer = findViewById(AppResources.id.adContainer);

        adapter = new GridAdapter(this, 0);
        gridView.setAdapter(adapter);
        // The position indexes the adapter's current items, so getItem returns the puzzle that was
        // tapped.
        gridView.setOnItemClickListener((parent, view, position, id) -> openPuzzle(adapter.getItem(position)));

        tabNotCompleted.setOnClickListener(v -> showFilter(GridAdapter.FILTER_NOT_COMPLETED));
        tabCompleted.setOnClickListener(v -> showFilter(GridAdapter.FILTER_COMPLETED));
        sortDifficulty.setOnClickListener(new MenuGridClickListener(this, 0));
        sortPopularity.setOnClickListener(new MenuGridClickListener(this, 1));

        // Sets the buttons and tabs from the adapter's starting sort mode and filter before
        // anything is tapped.
        markSortButtons();
        updateTabs();
        // Posted instead of run at once, so it runs only after onCreate has returned.
        adContainer.post(new MenuGridRunnable(this, 1));
    }

    private void openPuzzle(GridItem item) {
        lastPlayedGameId = item.gameId;
        Intent intent = new Intent(this, NativeGameActivity.class);
        intent.putExtra("game_id", item.gameId);
        intent.putExtra("game_status", item.status);
        startActivityForResult(intent, REQUEST_GAME);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the game's request is handled; resultCode is not checked, so leaving the puzzle by
        // any means still refreshes the grid.
        if (requestCode != REQUEST_GAME) return;
        // Statuses, badges and thumbnails may have changed while the puzzle was open.
        adapter.updateResults();
        updateTabs();
        gridView.post(new MenuGridRunnable(this, 0));
    }

    private void showFilter(int filter) {
        adapter.setFilter(filter);
        // Called after setFilter so the tab highlight follows the new filter.
        updateTabs();
    }

    private void updateTabs() {
        tabNotCompleted.setText(getString(AppResources.string.tab_not_completed, adapter.getNotCompletedCount()));
        tabCompleted.setText(getString(AppResources.string.tab_completed, adapter.getCompletedCount()));
        // Any filter other than FILTER_COMPLETED highlights the not-completed tab.
        boolean completed = adapter.getFilter() == GridAdapter.FILTER_COMPLETED;
        tabNotCompleted.setBackgroundResource(completed ? AppResources.drawable.sort_button_unselected : AppResources.drawable.sort_button_selected);
        tabCompleted.setBackgroundResource(completed ? AppResources.drawable.sort_button_selected : AppResources.drawable.sort_button_unselected);
    }

    private void markSortButtons() {
        // Any sort mode other than SORT_DIFFICULTY highlights the popularity button.
        boolean byDifficulty = adapter.getSortMode() == GridListBuilder.SORT_DIFFICULTY;
        sortDifficulty.setBackgroundResource(byDifficulty ? AppResources.drawable.sort_button_selected : AppResources.drawable.sort_button_unselected);
        sortPopularity.setBackgroundResource(byDifficulty ? AppResources.drawable.sort_button_unselected : AppResources.drawable.sort_button_selected);
    }

    static void onDifficultySortClicked(MenuGridActivity activity, View view) {
        activity.adapter.setSortMode(GridListBuilder.SORT_DIFFICULTY);
        activity.markSortButtons();
    }

    static void onPopularitySortClicked(MenuGridActivity activity, View view) {
        activity.adapter.setSortMode(GridListBuilder.SORT_POPULARITY);
        activity.markSortButtons();
    }

    static void scrollToLastPlayedPuzzle(MenuGridActivity activity) {
        // Searches only the adapter's current items, so a puzzle hidden by the active filter
        // leaves the scroll position unchanged.
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            if (activity.adapter.getItem(i).gameId.equals(activity.lastPlayedGameId)) {
                activity.gridView.setSelection(i);
                return;
            }
        }
    }

    /**
     * Loads the banner into adContainer; the container is hidden when no banner loads.
     */
    static void runInitAdmobAd(MenuGridActivity activity) {
        RelativeLayout container = activity.adContainer;
        AdView adView = new AdView(activity);
        // Converts the container's pixel width to dp and truncates it: 1080 px at density 2.75
        // gives 392 dp. Before layout the width is 0.
        int widthDp = (int) (container.getWidth() / activity.getResources().getDisplayMetrics().density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp));
        adView.setAdUnitId(BANNER_ID);
        // Clears any earlier banner, so a repeat call replaces it instead of adding a second one.
        container.removeAllViews();
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }
        });
        // Kept for onPause, onResume and onDestroy, whose null checks cover the time before this
        // runs.
        activity.admobAdView = adView;
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (admobAdView != null) {
            admobAdView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobAdView != null) {
            admobAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity's own teardown.
        if (admobAdView != null) {
            admobAdView.destroy();
        }
        super.onDestroy();
    }
}
