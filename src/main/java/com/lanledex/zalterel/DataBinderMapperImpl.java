/*
 * MapperBase that builds a new one-element list on each call, holding the data binding
 * base-adapters mapper.
 */
package com.lanledex.zalterel;

import binding.MapperBase;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends MapperBase {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List createBinderList() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
