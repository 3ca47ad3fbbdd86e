package com.google.android.gms.internal.firebase_auth_api

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.AppColors
import app.theme.LocalAppColors

/** The app's colours from the current theme. */
@Composable
@ReadOnlyComposable
fun themeColors(): AppColors = LocalAppColors.current
