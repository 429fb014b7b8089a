package com.garrofen.mocha.app;

public class BaseCoinActivity extends android.support.v7.app.AppCompatActivity {
}
