package com.calnorio.charge.model.UserSuite;

/**
 * Response type of RetroApi.getUserSuite. Nothing reads it, so it maps no keys.
 */
public class RetroUserSuite {
}
