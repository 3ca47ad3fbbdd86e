package app.node

/** Compose's DelegatableNode, under the package the rotary handler imports it from. */
typealias DelegatableNode = androidx.compose.ui.node.DelegatableNode
