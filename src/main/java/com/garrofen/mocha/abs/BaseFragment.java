package com.garrofen.mocha.abs;

public class BaseFragment extends android.support.v4.app.Fragment {
}
