package app.ui.model

import androidx.navigation.fragment.c_2
import app.entities.BasicUser

/** Screen form of a user. */
fun BasicUser.toUiModel(): BasicUserUi = c_2.u(this)
