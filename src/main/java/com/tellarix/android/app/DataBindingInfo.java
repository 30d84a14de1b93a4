package com.tellarix.android.app;

/*DataBinding保留*/
public class DataBindingInfo {}
