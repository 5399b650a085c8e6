/*
 * Small working replacement for the maker's banner library (com.benmei.convenientbanner, not to be
 * fetched): makes a new Holder for every page the banner builds.
 */
package com.benmei.convenientbanner.holder;

public interface CBViewHolderCreator<VH extends Holder<?>> {
    VH createHolder();
}
