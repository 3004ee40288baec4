package com.app.yasermall.data.network.models

/**
 * Body of common/apiLogin, which asks for a guest session token; it carries no fields.
 */
class AuthRequest
