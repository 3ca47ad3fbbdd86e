package app.profile.username
