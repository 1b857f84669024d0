/*
 * Loads the product list from a raw JSON file and republishes a sorted copy each time the load or
 * the sort choice changes. loadProducts and setSortType both end in publish, which reads the
 * shared products and sortType fields. The stored list itself is never reordered, so going back to
 * order 0 restores the file order. A failed read or parse leaves products null, and publish then
 * sends an error and no list.
 */
package com.app.learning.english.shop.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.app.learning.english.shop.model.Product;
import com.app.learning.english.util.RawTextLoader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wg.common.ErrorInfo;
import com.wg.common.util.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the products read from the raw file and publishes them in the chosen order: 0 as read,
 * 1 by price (lowest first), 2 by sales count (highest first, no count as 0).
 */
public class ProductViewModel extends ViewModel {

    private MutableLiveData<ProductResult> resultsLiveData = new MutableLiveData<>();
    private List<Product> products;
    /**
     * 0 until setSortType is called, so the first load keeps file order; any value other than 1 or
     * 2 also keeps it.
     */
    private int sortType;

    public LiveData<ProductResult> getResultsLiveData() {
        return resultsLiveData;
    }

    public void loadProducts() {
        try {
            String json = RawTextLoader.getInstance().readProducts(AppContext.getInstance().getContext());
            products = new Gson().fromJson(json, new TypeToken<List<Product>>() {
            }.getType());
        } catch (RuntimeException e) {
            products = null;
        }
        publish();
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        publish();
    }

    private void publish() {
        ProductResult result = new ProductResult();
        if (products == null) {
            result.error = new ErrorInfo(-1, "");
            // LiveData.setValue must run on the main thread, so loadProducts and setSortType must
            // be called there.
            resultsLiveData.setValue(result);
            return;
        }
        result.products = new ArrayList<>(products);
        if (sortType == 1) {
            Collections.sort(result.products, new Comparator<Product>() {
                @Override
                public int compare(Product a, Product b) {
                    return Double.compare(a.getPrice(), b.getPrice());
                }
            });
        } else if (sortType == 2) {
            Collections.sort(result.products, new Comparator<Product>() {
                @Override
                public int compare(Product a, Product b) {
                    // b is compared before a, so the highest count comes first.
                    return Long.compare(countOf(b), countOf(a));
                }
            });
        }
        resultsLiveData.setValue(result);
    }

    private static long countOf(Product product) {
        return product.getCount() == null ? 0 : product.getCount();
    }

    public static class ProductResult {
        public ErrorInfo error;
        public List<Product> products;
    }
}
