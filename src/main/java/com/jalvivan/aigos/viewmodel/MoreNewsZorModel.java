/*
 * Declares an empty subclass of BaseViewModel, adding no fields or methods.
 */
package com.jalvivan.aigos.viewmodel;

import com.jalvivan.aigos.base.BaseViewModel;

public class MoreNewsZorModel extends BaseViewModel {

}
