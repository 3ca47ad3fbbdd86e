package evraro.app.design

import androidx.compose.runtime.Composable

/** [AlertContent] with a title and a subtitle and no link, under the name the lists' empty rows call. */
@Composable
fun AlertBody(title: String, subtitle: String) = AlertContent(title = title, text = subtitle)
