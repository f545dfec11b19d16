package com.velsarel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import storage.FileStore;

import com.velsarel.native_game.parser.PuzzleDiscovery;
import com.velsarel.native_game.view.ThumbnailGenerator;

import infrastructure.gson.BasicJsonItem;
import infrastructure.gson.GsonManager;
import infrastructure.gson.StatusNames;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Supports Images List (not completed), Filtering and Sorting
 */
public final class GridAdapter extends BaseAdapter {
    public final static int FILTER_NOT_COMPLETED = 0;

    public final static int FILTER_COMPLETED= 1;

    private final LayoutInflater mInflater;

    /** Items shown under the current filter. */
    private List<GridItem> imageItemList = new ArrayList<>();

    /** Maintains a complete list of all items, used to rebuild imageItemList when filter changes. */
    private List<GridItem> allItemsList = new ArrayList<>();

    /**
     * Any value other than FILTER_COMPLETED shows the not-completed items.
     */
    private int currentFilter = FILTER_NOT_COMPLETED;

    private int currentSortMode = GridListBuilder.SORT_DIFFICULTY;

    private String  jsonArrayAssets = "";
    private String  jsonArray =       "";

    List<BasicJsonItem> jsonList = null;

    private Context currentContext;

    private int currentLevel;

    public GridAdapter(Context context, int currentLevel) {
        this.currentContext = context;
        this.currentLevel = currentLevel;
        mInflater = LayoutInflater.from(context);

        // Load saved sort preference
        String sortPreference = FileStore.readFile(context, "sort_preference");
        // The sort mode is stored as text. A missing or unparsable value keeps SORT_DIFFICULTY.
        if (sortPreference != null && !sortPreference.isEmpty()) {
            try {
                currentSortMode = Integer.parseInt(sortPreference);
            } catch (NumberFormatException e) {
                currentSortMode = GridListBuilder.SORT_DIFFICULTY;
            }
        }

        // Must run after currentSortMode is set, because loadList reads it.
        loadList();
    }

    private void applyFilter() {
        imageItemList.clear();

        for(GridItem item :allItemsList) {
            if(currentFilter == FILTER_COMPLETED && item.isCompleted()) {
                imageItemList.add(item);
            }
            else if (currentFilter != FILTER_COMPLETED && !item.isCompleted()) {
                imageItemList.add(item);
            }
        }
    }

    /**
     * Finds a puzzle by ID in the provided list
     */
    private BasicJsonItem findPuzzleById(String id, List<BasicJsonItem> puzzleList) {
        for (BasicJsonItem puzzle : puzzleList) {
            if (puzzle.getId().equals(id)) {
                return puzzle;
            }
        }
        return null;
    }

    /**
     * Simple check if item exists in list by ID
     */
    private boolean isItemInList(BasicJsonItem item, List<BasicJsonItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if (item.getId().equals(list.get(i).getId())) {
                return true;
            }
        }
        return false;
    }

    private void loadList() {
        // 1. Discover available puzzles
        PuzzleDiscovery discovery = new PuzzleDiscovery(currentContext);
        List<BasicJsonItem> discoveredPuzzles = discovery.discoverPuzzles();

        // 2. Load saved progress data
        jsonArray = FileStore.readFile(currentContext, "grid_items_user");

        // 3. Handle potential mismatch between discovered puzzles and saved progress
        if (jsonArray != null && !jsonArray.equals("")) {
            // Saved entries win over discovered ones, but only for ids that discovery still finds.
            List<BasicJsonItem> savedList = GsonManager.jsonToList(jsonArray);

            // Cross-check: Auto-add missing puzzles to progress storage
            jsonList = mergePuzzleLists(discoveredPuzzles, savedList);

            // Save updated list if new puzzles were found
            if (jsonList.size() > savedList.size()) {
                jsonArray = GsonManager.listToJson(jsonList);
                // FileStore.writeFile takes the value before the key.
                FileStore.writeFile(currentContext, jsonArray, "grid_items_user");
            }
        } else {
            // First run - use discovered puzzles directly
            jsonList = discoveredPuzzles;
        }


        if(jsonList != null) {


            // Difficulty scores are computed only for SORT_DIFFICULTY. PuzzleDifficulty fills them
            // once, so later calls add no scores.
            int currentRunSortMode = currentSortMode;

            if(currentRunSortMode == GridListBuilder.SORT_DIFFICULTY) {
                PuzzleDifficulty.getInstance().initialize(currentContext, jsonList);
            }
            // Build view specific list
            if ( currentLevel == 1)
                allItemsList = GridListBuilder.listForBeginner(jsonList);

            if (currentLevel == 2)
                allItemsList =  GridListBuilder.listForAdvanced(jsonList);

            if ( currentLevel == 0)
                allItemsList =  GridListBuilder.listForMenuGrid(jsonList, currentRunSortMode);

        }else {
            // Reached only when there is no saved progress and discovery returns null. It appends,
            // so callers clear the list before reloading.
            allItemsList.add(new GridItem(R.drawable.thumbnail_0, R.drawable.thumbnail_0_done, "duck", StatusNames.INIT, false ));
        }

        // Rebuilds the visible list from allItemsList, so it must follow every change to
        // allItemsList.
        applyFilter();
    }

    /**
     * Merges discovered puzzles with saved progress data
     */
    private List<BasicJsonItem> mergePuzzleLists(List<BasicJsonItem> discovered, List<BasicJsonItem> saved) {
        // The result keeps discovery order, not saved order.
        List<BasicJsonItem> merged = new ArrayList<>();

        // For each discovered puzzle, check if we have saved progress
        for (BasicJsonItem discoveredPuzzle : discovered) {
            BasicJsonItem existingPuzzle = findPuzzleById(discoveredPuzzle.getId(), saved);

            if (existingPuzzle != null) {
                // Use saved progress data
                merged.add(existingPuzzle);
            } else {
                // New puzzle - add with initial state
                merged.add(discoveredPuzzle);
            }
        }

        return merged;
    }


    /**
     * Public method to get completed puzzle count
     */
    public int getCompletedCount() {
        // Counts over all items, regardless of the current filter.
        int completed = 0;
        for (GridItem item : allItemsList) {
            if (item.isCompleted()) completed++;
        }
        return completed;
    }

    /**
     * Public method to get remaining puzzle count
     */
    public int getNotCompletedCount() {
        int notCompleted = 0;
        for (GridItem item : allItemsList) {
            if (!item.isCompleted()) notCompleted++;
        }
        return notCompleted;
    }

    /**
     * Gets the Id of a Drawable at a specified position in the list of items.
     */
    public long getItemId(int position) {
        return imageItemList.get(position).drawableId;
    }

    /**
     * Gets count of all items in current list.
     */
    public int getCount() {
        return imageItemList.size();
    }

    public GridItem getItem(int position) {
        return imageItemList.get(position);
    }

    /**
     * Get display state for UI
     */
    public int getFilter() { return currentFilter; }

    public void setFilter(int newFilter) {
        currentFilter = newFilter;
        applyFilter();
        notifyDataSetChanged();
    }

    public int getSortMode() { return currentSortMode; }

    public void setSortMode(int newSortMode) {
        // Reloads and persists only on a real change, so repeated taps on the same mode cost
        // nothing.
        if (currentSortMode != newSortMode) {
            currentSortMode = newSortMode;
            // Save the preference
            FileStore.writeFile(currentContext, String.valueOf(currentSortMode), "sort_preference");
            // Clear existing lists and reload with new sort mode
            allItemsList.clear();
            imageItemList.clear();
            // Both lists were cleared first, because the fallback path in loadList appends.
            loadList(); // This will use the new sort mode
            notifyDataSetChanged();
        }
    }

    /**
     * Refresh data display
     */
    public void updateResults() {
        if(imageItemList != null) imageItemList.clear();
        if(allItemsList != null) allItemsList.clear();

        // Cached thumbnails would otherwise show the progress from before the refresh.
        ThumbnailGenerator.getInstance(currentContext).clearCache();
        loadList();
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item, parent, false);
            // Child views are stored as tags, so recycled rows skip findViewById.
            convertView.setTag(R.id.picture, convertView.findViewById(R.id.picture));
            convertView.setTag(R.id.badge, convertView.findViewById(R.id.badge));
        }

        ImageView picture = (ImageView) convertView.getTag(R.id.picture);
        ImageView badge = (ImageView) convertView.getTag(R.id.badge);

        GridItem gridItem = getItem(position);

        // Set placeholder or existing thumbnail
        picture.setTag(gridItem.gameId); // For async task identification

        if (gridItem.hasStaticThumbnail()) {
            // Set placeholder image initially
            picture.setImageResource(gridItem.getDrawableId());
        } else {
            // Set default placeholder
            picture.setImageDrawable(null);
        }

        // Load actual thumbnail asynchronously
        new ThumbnailLoaderTask(picture, gridItem.gameId).execute();

        // Handle badge display
        GridItem.BadgeType badgeType = gridItem.getBadgeType();
        switch (badgeType) {
            case COMPLETED:
                badge.setImageResource(R.drawable.badge_completed);
                badge.setVisibility(View.VISIBLE);
                break;
            case IN_PROGRESS:
                badge.setImageResource(R.drawable.badge_in_progress);
                badge.setVisibility(View.VISIBLE);
                break;
            case NONE:
            default:
                badge.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    /**
     * Simple AsyncTask for background thumbnail loading
     */
    public class ThumbnailLoaderTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * A weak reference lets a pending task not keep a scrolled-away view alive.
         */
        private final WeakReference<ImageView> imageViewRef;
        private final String puzzleId;

        public ThumbnailLoaderTask(ImageView imageView, String puzzleId) {
            this.imageViewRef = new WeakReference<>(imageView);
            this.puzzleId = puzzleId;
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            ThumbnailGenerator generator = ThumbnailGenerator.getInstance(getContext(GridAdapter.this));
            return generator.generateThumbnail(puzzleId);
        }

        @Override
        public void onPostExecute(Bitmap thumbnail) {
            ImageView imageView = imageViewRef.get();
            if (imageView != null && thumbnail != null) {
                // Check if this ImageView is still for the same puzzle
                if (imageView.getTag() != null && imageView.getTag().equals(puzzleId)) {
                    imageView.setImageBitmap(thumbnail);
                }
            }
        }
    }

    // Returns the adapter's context
    public static Context getContext(GridAdapter adapter) {
        return adapter.currentContext;
    }
}
