package com.tellarix.android.app.data.entity;

/**
 * Page of the activity list (getActionList). No caller reads its content.
 */
public class ActionListPage {
}
