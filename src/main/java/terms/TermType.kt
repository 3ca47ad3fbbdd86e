package terms

/** The kinds of term, as imported from the terms package. */
typealias TermType = TermsRepository.TermType
