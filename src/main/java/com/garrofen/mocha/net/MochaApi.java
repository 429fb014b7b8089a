package com.garrofen.mocha.net;

public class MochaApi {
}
