/*
 * Immutable value holding a user's numeric id, name, email and avatar string, with equality,
 * hashing and text form built from all four fields. The constructor rejects null strings, so every
 * instance holds non-null fields. copy builds a new instance rather than changing this one.
 */
package com.brinorio.animalsound.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class User {

    public final int id;

    @NotNull
    public final String name;

    @NotNull
    public final String email;

    @NotNull
    public final String avatar;

    /**
     * Default instance with id 0 and empty strings for the three text fields.
     */
    public User() {
        this(0, "", "", "");
    }

    public User(int id, @NotNull String name, @NotNull String email, @NotNull String avatar) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(avatar, "avatar");
        this.id = id;
        this.name = name;
        this.email = email;
        this.avatar = avatar;
    }

    /**
     * Ignores this instance's fields entirely: every value comes from the arguments, and the
     * constructor's null checks apply again.
     */
    @NotNull
    public final User copy(int id, @NotNull String name, @NotNull String email, @NotNull String avatar) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(avatar, "avatar");
        return new User(id, name, email, avatar);
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cuts to true. Otherwise only another User whose id and three strings all
        // match counts as equal.
        if (this != other) {
            if (other instanceof User) {
                User user = (User) other;
                if (this.id == user.id
                        && Intrinsics.areEqual(this.name, user.name)
                        && Intrinsics.areEqual(this.email, user.email)
                        && Intrinsics.areEqual(this.avatar, user.avatar)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31, giving id*31^3 + hash(name)*31^2 +
        // hash(email)*31 + hash(avatar), so id 1 alone contributes 29791.
        int result = this.id * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String email = this.email;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        String avatar = this.avatar;
        return result + (avatar != null ? avatar.hashCode() : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "User(id=" + this.id + ", name=" + this.name + ", email=" + this.email
                + ", avatar=" + this.avatar + ")";
    }
}
