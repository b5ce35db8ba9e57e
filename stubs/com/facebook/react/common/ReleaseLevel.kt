// Stand-in for React Native's release levels (React Native cannot run here).
package com.facebook.react.common

enum class ReleaseLevel { EXPERIMENTAL, CANARY, STABLE }
