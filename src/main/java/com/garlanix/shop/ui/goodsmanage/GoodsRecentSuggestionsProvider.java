/*
 * Provides search recent-suggestions storage for goods searches, keyed by this class's full name,
 * and records queries only.
 */
package com.garlanix.shop.ui.goodsmanage;

import android.content.SearchRecentSuggestionsProvider;

public class GoodsRecentSuggestionsProvider extends SearchRecentSuggestionsProvider {
    public final static String authority = GoodsRecentSuggestionsProvider.class.getName();

    public GoodsRecentSuggestionsProvider() {
        setupSuggestions(authority, DATABASE_MODE_QUERIES);
    }


}
