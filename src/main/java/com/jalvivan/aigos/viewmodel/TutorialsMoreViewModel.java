/*
 * Declares a BaseViewModel subclass that holds only a log tag.
 */
package com.jalvivan.aigos.viewmodel;

import com.jalvivan.aigos.base.BaseViewModel;

public class TutorialsMoreViewModel extends BaseViewModel {
    private static final String TAG = "TutorialsMoreViewModel";
}
