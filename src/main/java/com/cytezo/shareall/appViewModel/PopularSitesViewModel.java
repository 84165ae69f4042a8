/*
 * Keeps one LiveData of the site catalog, which stays null until the screen assigns it.
 */
package com.cytezo.shareall.appViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cytezo.shareall.model.SiteCatalog;

/** Holds the browser screen's popular sites across configuration changes. */
public class PopularSitesViewModel extends ViewModel {
    public MutableLiveData<SiteCatalog> popularSites;
}
