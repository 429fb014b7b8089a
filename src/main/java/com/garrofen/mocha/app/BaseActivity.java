package com.garrofen.mocha.app;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {
}
