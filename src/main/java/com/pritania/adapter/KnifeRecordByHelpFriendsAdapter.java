package com.pritania.adapter;

/**
 * The help records on a friend's bargain page: the same rows as the owner's page.
 */
public class KnifeRecordByHelpFriendsAdapter extends KnifeRecordAdapter {
}
