package com.app.yasermall.data.network.models

/**
 * Body of action endpoints; no field of it is read, callers only check that it is not null.
 */
class GeneralResponse
