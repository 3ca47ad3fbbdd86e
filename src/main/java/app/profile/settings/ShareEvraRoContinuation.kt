package app.profile.settings
