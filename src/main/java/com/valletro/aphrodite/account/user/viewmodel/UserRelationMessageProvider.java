package com.valletro.aphrodite.account.user.viewmodel;

/** Relation messages (follow, private chat) of the user a card shows; the room card makes one each. */
public class UserRelationMessageProvider {
}
