package components

/** The focus of a screen with a sheet, handed to the sheet's rows (the sheet's first row takes it on tablets). */
class FocusState
