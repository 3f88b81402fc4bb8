/*
 * Describes one row of a trending list: a header, a rate-this-app prompt, or a wrapped
 * TrendingItem. Instances come only from the three factory methods, since the constructor is
 * private.
 */
package com.belnovik.voice_launcher.models;

import com.belnovik.voice_launcher.api.model.TrendingItem;

public class TrendingItemAdapterModel {
	
	private TrendingItem mTrendingItem;
	private boolean mIsTrendingItemHeader;
	private boolean mIsRateThisAppNag;
	
	/**
	 * Each factory sets at most one field, so both flags false marks an item row.
	 */
	private TrendingItemAdapterModel() {
		
	}
	
	public static TrendingItemAdapterModel createHeader() {
		TrendingItemAdapterModel vResult = new TrendingItemAdapterModel();
		vResult.mIsTrendingItemHeader = true;
		
		return vResult;
	}
	
	public static TrendingItemAdapterModel createRateAppNag() {
		TrendingItemAdapterModel vResult = new TrendingItemAdapterModel();
		vResult.mIsRateThisAppNag = true;
		
		return vResult;
	}
	
	public static TrendingItemAdapterModel createTrendingItem(TrendingItem item) {
		TrendingItemAdapterModel vResult = new TrendingItemAdapterModel();
		vResult.mTrendingItem = item;
				
		return vResult;
	}

	public boolean isTrendingItemHeader() {
		return mIsTrendingItemHeader;
	}

	public boolean isRateThisAppNag() {
		return mIsRateThisAppNag;
	}

	/**
	 * Returns null for header and nag rows, so callers check the flags first.
	 */
	public TrendingItem getTrendingItem() {
		return mTrendingItem;
	}
}
