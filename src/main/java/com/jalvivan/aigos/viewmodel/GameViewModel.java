/*
 * Declares an empty ViewModel with no state or methods.
 */
package com.jalvivan.aigos.viewmodel;

import androidx.lifecycle.ViewModel;

public class GameViewModel extends ViewModel {

}
