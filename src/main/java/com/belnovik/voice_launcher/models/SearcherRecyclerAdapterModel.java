/*
 * Wraps one SearchProvider for the grid. The private constructor leaves createSearcher as the only
 * way to build one, and the provider is not changed afterwards.
 */
package com.belnovik.voice_launcher.models;

import app.search.SearchProvider;

/**
 * One tile of the searcher grid.
 */
public class SearcherRecyclerAdapterModel {

	private SearchProvider mSearcher;

	private SearcherRecyclerAdapterModel() {

	}

	public static SearcherRecyclerAdapterModel createSearcher(SearchProvider searcher) {
		SearcherRecyclerAdapterModel vResult = new SearcherRecyclerAdapterModel();
		vResult.mSearcher = searcher;

		return vResult;
	}

	public SearchProvider getSearcher() {
		return mSearcher;
	}
}
