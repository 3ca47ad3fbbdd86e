package terms.di

import app.randomvalue.RandomValueSource
import org.koin.core.definition.BeanDefinition
import app.review.ReviewSource as TermsApi

// Makes the repository resolvable as TermsApi as well.
object SingleOfBinder : (BeanDefinition<RandomValueSource>) -> Unit {
    override fun invoke(definition: BeanDefinition<RandomValueSource>) {
        // Appends to any existing secondary types instead of replacing them.
        definition.secondaryTypes = definition.secondaryTypes + TermsApi::class
    }
}
