package app.phonevalidation.viewmodel

/**
 * Back only dismisses; unlike changePhoneNumberAction it tracks no analytics event.
 */
public suspend fun PhoneValidationViewModel.onClickBackAction() {
    verifyCodeUseCase.sendDismiss()
}
