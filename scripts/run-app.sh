#!/bin/bash
# The start command: runs LUM inside Robolectric from its launcher activity, follows each activity it starts,
# plays the steps given (click:ID_OR_TEXT  nav  type:ID=TEXT  choose:VALUE  menu:POS=TEXT  drag:ID=FROM>TO  back  wait:MS  shot:NAME),
# prints the view tree and writes target/app-run/screen.png (+ dialog.png) and views.txt.
# Usage: scripts/run-app.sh [step ...]     e.g. scripts/run-app.sh click:rl_yahoo "type:loginMailId=me@yahoo.com"
# Settings: APP_PERMISSIONS=deny answers the permission requests with "deny"; APP_ACTIVITY=.ui.… starts another one.
cd "$(dirname "$0")/.." || exit 1
IFS=';'; steps="$*"; unset IFS
exec mvn -B -q test-compile exec:exec@run-app -Dapp.steps="$steps" -Dapp.permissions="${APP_PERMISSIONS:-grant}" \
  -Dapp.activity="${APP_ACTIVITY:-}"
